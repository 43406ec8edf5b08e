/*
 * Output stream that writes each byte to two streams, first then second, and on close closes both
 * in that same order.
 */
package org.ixravio.tests;

import java.io.IOException;
import java.io.OutputStream;

class StreamSplitter extends OutputStream {
    OutputStream stream1;
    OutputStream stream2;
    
    public StreamSplitter(OutputStream first, OutputStream second) {
        stream1 = first;
        stream2 = second;
    }
    
    public void write(int b) throws IOException	{
        stream1.write(b); 
        stream2.write(b); 
    }
    
    public void close() throws IOException { 
        stream1.close();
        stream2.close();
    }
}
