package org.ixravio.util.http;

/** This is the abstract base class for cookies returned and received from the web client */
public abstract class Cookie 
{
	/** A string containing the name of this Cookie */
	protected String name;
	
	/** A string containing the value of this Cookie */	
	protected String value;

	/**
	 * Returns the name of this cookie 
	 * 
	 * @return the name
	 */
	public String name()
	{ return name; }

	/** Returns the value of this cookie */
	public String value()
	{ return value; }

	/** set the value of the cookie, so it can be used for both incoming and
		outgoing responses */
	public void setValue( String v )
	{ value = v; }
	
	public abstract String header_line();
	
	Cookie( String n, String v ) 
	{
		name = n;
		value = v;
	}

}
