/*
 * Plain class with no fields or methods, so its instances carry no data.
 */
package com.cisco.jabber.jcf;

public class GetOpenAmSessionKeyReturn
{
}
