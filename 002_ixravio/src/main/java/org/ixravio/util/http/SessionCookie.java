package org.ixravio.util.http;

/** use this to set cookies for the current session */
public class SessionCookie extends Cookie
{
	public String header_line()
	{
		return "Set-Cookie: "+name+"="+value;
	}

	public SessionCookie( String name, String value ) 
	{
		super(name,value);
	}
}
