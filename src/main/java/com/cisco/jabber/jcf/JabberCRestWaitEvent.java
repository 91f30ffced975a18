/*
 * Business-object marker type that declares no members of its own.
 */
package com.cisco.jabber.jcf;

public interface JabberCRestWaitEvent extends UnifiedBusinessObject
{
}
