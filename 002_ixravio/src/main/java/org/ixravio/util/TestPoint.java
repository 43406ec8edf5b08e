package org.ixravio.util;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.SecureRandom;

import org.ixravio.util.http.HttpServer;
import org.ixravio.util.http.Request;
import org.ixravio.util.http.Response;

public abstract class TestPoint extends HttpServer {

  /**
   * Null until generate_remote_entry_key runs in open_server; is_access_allowed passes it to
   * startsWith, so it must be set before requests arrive.
   */
  String remote_entry_key = null;

  protected void output_copyright( Response response ) {
    response.out.println( "<font size=1>Derived from " +
      "<a href=//c2.com/doc/TestPoint/>TestPoint</a> " +
      "&copy; 2002</font>" );
  }

  public void generate_default_page( Request request, Response response ) {

    String name;

    output_copyright( response );

    response.out.print( "<ul>" );

    Method[] methods = this.getClass().getDeclaredMethods();

    // getModifiers must equal exactly PUBLIC, so public methods that are also static, final or
    // synchronized are not listed; handle_request applies the same test.
    for( int i = 0; i < methods.length; i++ )
      if( methods[ i ].getModifiers() == Modifier.PUBLIC &&
        methods[ i ].getParameterTypes().length == 2 &&
        methods[ i ].getParameterTypes()[ 0 ] ==
          Request.class &&
        methods[ i ].getParameterTypes()[ 1 ] ==
          Response.class ) {

        name = methods[ i ].getName();

        response.out.println( "<li><a href=" + name + ">" +
          name + "</a> " );
      }

    response.out.println( "</ul>" );
    response.date_time_stamp();

  }

  protected boolean handle_request( Request request, Response response ) {

    Class[] args = { Request.class, Response.class };

    // Returns false, as if no handler were found, when access is refused or the method is missing or
    // not exactly public. What a handler throws is reported, and its page left as it is.
    if( !is_access_allowed( request ) )
      return false;

    String url = remove_remote_entry_key( request.url );

    try {

      // look for method named url that accepts Request and Response and execute it.
      // The Method class (reflection) handles the call.
      Method handler = this.getClass().getDeclaredMethod( url, args );
      if( handler.getModifiers() != Modifier.PUBLIC )
        return false;

      Object[] params = { request, response };
      handler.invoke( this, params );

      return true;

    } catch( NoSuchMethodException nsme ) {

      return false;

    } catch( IllegalAccessException iae ) {

      return false;

    } catch( InvocationTargetException ite ) {

      exception( ite );
      return true;

    }

  }

  boolean is_access_allowed( Request request ) {

    // Remote clients need the key as the URL prefix, while local clients pass whatever their URL
    // is.
    return request.url.startsWith( remote_entry_key ) || is_local_address( request.client_socket );

  }

  boolean is_local_address( Socket socket ) {

    InetAddress address = socket.getInetAddress();

    return address.getHostAddress().equals( "127.0.0.1" );

  }

  void generate_remote_entry_key() {

    SecureRandom r = new SecureRandom();

    char[] cc = new char[ 6 ]; // random for security
    // nextInt(25) yields 0 to 24 and nextInt(9) yields 0 to 8, so letters run A to Y and digits 0
    // to 8, giving a key such as B3Q7K0/ whose trailing slash is stripped along with it.
    cc[ 0 ] = ( char )( 'A' + r.nextInt( 25 ) );
    cc[ 1 ] = ( char )( '0' + r.nextInt( 9 ) );
    cc[ 2 ] = ( char )( 'A' + r.nextInt( 25 ) );
    cc[ 3 ] = ( char )( '0' + r.nextInt( 9 ) );
    cc[ 4 ] = ( char )( 'A' + r.nextInt( 25 ) );
    cc[ 5 ] = ( char )( '0' + r.nextInt( 9 ) );

    remote_entry_key = new String( cc ) + "/";

  }

  /**
   * Example: with key B3Q7K0/, the URL B3Q7K0/status becomes status, the method name that
   * handle_request looks up.
   */
  String remove_remote_entry_key( String url ) {

    if( url.startsWith( remote_entry_key ) )
      return url.substring( remote_entry_key.length() );
    else
      return url;

  }

  /**
   * Built from the local host name, the bound port and the key, with ??? in place of the host when
   * its name cannot be resolved.
   */
  public String remote_entry_url() {

    if( server == null )
      return "[TestPoint not running]";

    try {
      return "http://" + InetAddress.getLocalHost().getHostName() + ":" +
        server.getLocalPort() + "/" + remote_entry_key;
    } catch( UnknownHostException uhe ) {
      return "http://???/:" + server.getLocalPort() + "/" +
        remote_entry_key;
    }

  }

  protected void open_server() throws IOException {

    generate_remote_entry_key();

    port = 1887; // first port tried; up to 100 consecutive ports are probed

    for( int i = 0; i < 100; i++ ) {
      try {
        server = new ServerSocket( port );
        return;
      } catch( IOException ioe ) {
        port++;
      }
    }

    // Reached only when all 100 binds fail; port then holds 1887 + 100.
    throw new Error( "no port free between 1887 and " + port );

  }

}
