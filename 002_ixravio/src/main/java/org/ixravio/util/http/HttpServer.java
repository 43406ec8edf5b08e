/*
 * Runs a small HTTP server on a background thread, serving one connection at a time. start() waits
 * until run() has opened the listening socket, or failed to. Each accepted socket is parsed into a
 * Request, with a Response writing back to the same socket. The subclass's handle_request then
 * answers it, and generate_default_page is used when handle_request returns false or throws.
 * stop() sets closing_server before closing the socket, so the SocketException this raises in
 * accept() is not reported.
 */
package org.ixravio.util.http;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.util.HashMap;

public abstract class HttpServer implements Runnable
{
	protected int port = 80;

	Thread thread = null;
	
	protected ServerSocket server = null;
	
	/**
	 * Lock and monitor shared by start() and run() for the startup handshake.
	 */
	Object semaphore = new Integer(1);
	
	protected boolean closing_server = false;
	
	protected void open_server() throws IOException
	{
		server = new ServerSocket(port);
		closing_server = false;		
	}

	protected abstract boolean handle_request(Request request, Response response) throws Exception;

	protected abstract void generate_default_page(Request request, Response response);

	protected void exception(Exception e)
	{
		e.fillInStackTrace();
		e.printStackTrace();
	}

	public void run()
	{
		try
		{
			open_server();
			// Wakes start() once the socket is listening; if open_server throws, the finally block
			// sends this wake-up instead.
			synchronized (semaphore)
			{
				semaphore.notify();
			}
			// the loop below relies upon
			// closing_server being set before
			// the server socket is closed, so that
			// the SocketException raised from accept()
			// during shutdown is not reported.
			for (;;)
			{
				Socket client = null;
				try
				{
					client = server.accept();
				}
				catch ( SocketException e )
				{
					// only reported if the socket was not closed
					// on purpose by stop()
					if ( !closing_server ) 
						exception(e);
					break;
				}
				Request request = new Request();
				Response response = new Response();

				try
				{
					fill_in_request_and_response(client, request, response);
				}
				catch (Exception e)
				{
					exception(e);
					client.close();
					continue;
				}

				try
				{
					if (!handle_request(request, response))
						generate_default_page(request, response);
				}
				catch (Exception e)
				{
					exception(e);
					generate_default_page(request, response);
				}
				// Closing the writer flushes buffered output before the socket itself is closed.
				response.out.close();
				client.close();
				// Ends the loop when stop() has closed or cleared the server while a request was
				// being handled.
				if (server == null || server.isClosed())
				{
					break;
				}
			}
		}
		catch (Exception e)
		{
			if (server != null && !server.isClosed())
				exception(e);
		}
		finally
		{
			// Cleared here so a later stop() finds no server to close.
			server = null;
			synchronized (semaphore)
			{
				semaphore.notify();
			}
		}
	}
	
	void fill_in_request_and_response(Socket client, Request request, Response response) throws IOException
	{
		response.native_out = client.getOutputStream();
		response.out = new PrintWriter(response.native_out,true);
		BufferedReader in = new BufferedReader(new InputStreamReader( client.getInputStream() ) );

		// read the request line.
		request.client_socket = client;
		request.parameters = new HashMap();
		request.request_line = in.readLine();
		String words[] = request.request_line.split(" ");
		request.url = words[1].substring(1);

		int content_length = request.process_headers(in);

		if (words[0].equals("POST")) 
		{
			request.read_post_results(in, content_length);
		}
		request.url = request.process_form_parameters(request.url);
}

	public HttpServer start()
	{
		thread = new Thread(this,this.getClass().getName()+" Web Server");
		// The lock is held while the thread starts, so run() cannot notify before wait() is
		// reached.
		synchronized (semaphore)
		{
			thread.start();
			try
			{
				semaphore.wait();
			}
			catch (InterruptedException e) {}
			Thread.yield();
		}
		return this;
	}

	public void stop()
	{
		if ( server != null )
		{
			try
			{
				if (!server.isClosed()) 
				{
					closing_server = true;
					server.close();
				}
			} catch (IOException e) {};
			server = null;
		}
		thread.interrupt();
	}


}
