/*
 * Enum declared with no constants, so it has no values to use.
 */
package com.cisco.jabber.jcf;

public enum LogLevel
{
}
