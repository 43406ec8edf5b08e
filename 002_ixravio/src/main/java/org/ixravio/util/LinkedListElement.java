/*
 * Lets an object carry its own next link, so a list can chain elements without separate nodes.
 */
package org.ixravio.util;

public interface LinkedListElement {

  public LinkedListElement get_next_element_in_linked_list();

  public void set_next_element_in_linked_list( LinkedListElement element );

}
