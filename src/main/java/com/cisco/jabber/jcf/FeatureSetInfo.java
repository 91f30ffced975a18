/*
 * Business-object marker type with no members of its own.
 */
package com.cisco.jabber.jcf;

public interface FeatureSetInfo extends UnifiedBusinessObject
{
}
