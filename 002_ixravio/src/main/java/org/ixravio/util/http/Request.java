package org.ixravio.util.http;

import java.io.BufferedReader;
import java.io.IOException;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

public class Request 
{
	/** the name of the file or other object the browser requested */
	public String url;
	
	/** the first line of the request, e.g. GET blah.html HTTP/1.0 */
	public String request_line;
	
	/** the Socket through which the client has connected to us */
	public Socket client_socket;
	
	/** Length of the content of the request */
	public int content_length = -1;
	
	/** HashMap for parameters received from the client */
	public HashMap parameters = new HashMap();
	
	/** HashMap for cookies received from the client */
	public HashMap cookies = new HashMap();
	
	public Cookie get_cookie( String name )
	{
		return (Cookie) cookies.get( name );
	}

	void add_cookie(Cookie cookie)
	{
		cookies.put(cookie.name(),cookie);
	}

	public void remove_cookie(Cookie cookie)
	{
		cookies.remove(cookie.name());
	}

	
		
	int process_headers(BufferedReader in) throws IOException
	{
		String s;
		// clear the existing cookies
		cookies = new HashMap();
		int content_length = -1;
		
		while ((s = in.readLine()) != null)
		{
			if (s.length() == 0) 
			{
				break;
			}
			if (s.startsWith("Content-Length: "))
			{
				content_length = Integer.parseInt(s.substring("Content-Length: ".length()));
			}
			if ( s.startsWith("Cookie: ") )
			{
				parse_cookies(s);
			}
		}
		return content_length;	
	}
	
	void read_post_results(BufferedReader in, int content_length) throws IOException
	{
		String line;
		if (content_length == -1) 
		{
			line = in.readLine();
		}
		else
		{
			StringBuffer buf = new StringBuffer();
			char[] chunk = new char[ 4096 ];
			int remaining = content_length;
			while (remaining > 0)
			{
				int n = in.read(chunk, 0, Math.min(chunk.length, remaining));
				if (n < 0)
				{
					break;
				}
				buf.append(chunk, 0, n);
				remaining -= n;
			}
			line = buf.toString();
		}
		process_form_parameters("?"+line);
	}

	void parse_cookies(String line)
	{
		String s = line.substring(8);
		String cs[] = s.split(";");
		for ( int i = 0; i < cs.length; ++i )
		{
			String words[] = cs[i].split("=", 2);
			words[0] = words[0].trim();
			add_cookie(new SessionCookie(words[0], words.length > 1 ? words[1] : ""));
		}
	}

	/** parse form parameters into the parameters HashMap, and return
	 * a version of the url that includes the page name */
	String process_form_parameters(String url)
	{
		if (url.indexOf("?") >= 0) 
		{
			String line = url.substring(url.indexOf("?")+1);
			url = url.substring(0,url.indexOf("?"));
			String[] sections = line.split("&");
			for (int i=0;i<sections.length;++i) 
			{
				if (line.length() == 0) 
				{
					break;
				}
				String words[] = sections[i].split("=", 2);
				words[0] = URLDecoder.decode(words[0], StandardCharsets.UTF_8);
				if (words.length == 1) 
				{
					parameters.put(words[0],"true");
				} 
				else 
				{
					parameters.put(words[0],URLDecoder.decode(words[1], StandardCharsets.UTF_8));
				}
			}
		}
		return url;
	}

	public String get_parameter(String name)
	{
		return (String) parameters.get(name);
	}

}
