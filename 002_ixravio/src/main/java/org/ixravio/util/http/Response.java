/*
 * Gathers the status line, headers and cookies for one reply and writes them through out, which
 * HttpServer sets before handle_request runs. print_header emits the status line, each header, a
 * Set-Cookie line per cookie, then a blank line, so it must come before any body output. New
 * responses default to "HTTP/1.1 200 OK" and text/html.
 */
package org.ixravio.util.http;

import java.io.OutputStream;
import java.io.PrintWriter;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;

public class Response 
{
	public OutputStream native_out;
	public PrintWriter out;

	/** HashMap for the cookies you want to send to the client */
	public HashMap cookies = new HashMap();

	/** HashMap for your HTTP headers. */	
	public HashMap headers = new HashMap();

	/** The return code you'd like to send to the client */
	public String return_code;

	public Cookie get_cookie( String name )
	{
		return (Cookie) cookies.get( name );
	}

	public void add_cookie(Cookie cookie)
	{
		cookies.put(cookie.name(),cookie);
	}
	
	public void remove_cookie(Cookie cookie)
	{
		cookies.remove(cookie.name());
	}

	/** print cookies through out */
	void print_cookies()
	{
		Iterator iter = cookies.keySet().iterator();
		while ( iter.hasNext() )
		{
			String key = (String) iter.next();
			Cookie cookie = (Cookie) cookies.get(key);
			// Writes the name=value pair directly rather than calling header_line().
			out.println("Set-Cookie: "+cookie.name()+"="+cookie.value());
		}
	}

	public void print_header()
	{
		// Printed verbatim as the HTTP status line.
		out.println(return_code);
		Iterator iter = headers.keySet().iterator();
		while (iter.hasNext())
		{
			String k = (String) iter.next();
			out.println(k+": "+(String)headers.get(k));
		}
		print_cookies();
		out.println("");
	}

	public void add_header(String key, String value)
	{
		headers.put(key,value);
	}
	
	public Response()
	{
		headers.put("Content-Type","text/html");
		return_code = "HTTP/1.1 200 OK";
	}

	/**
	 * Shared by all responses and created on first use.
	 */
	static DateFormat date_format;

	public void date_time_stamp()
	{
	    Calendar calendar = Calendar.getInstance();
		if (date_format == null) {
			date_format = DateFormat.getDateTimeInstance();
		}
		out.println("<font size=1>"+date_format.format(calendar.getTime())+"</font>");
	}

}
