package org.ixravio.util;

import java.util.Iterator;

public class LinkedList {

  LinkedListElement _head = null;

  public LinkedList() {}

  public void add( LinkedListElement element ) {

    // Prepends, so iteration returns elements newest first. The link lives in the element itself,
    // so an element belongs to at most one list; adding it again overwrites its old link.
    element.set_next_element_in_linked_list( _head );
    _head = element;

  }

  public boolean is_empty() {
    return _head == null;
  }

  public Iterator iterator() {

    // Walks the elements' own links, so changes made to the list outside this iterator show up
    // during the walk.
    return new Iterator() {
      // tracks the last two returned elements so that remove() can unlink
      // the most recently returned one

      LinkedListElement current = _head;
      LinkedListElement previous = null;
      LinkedListElement previous_previous = null;

      public boolean hasNext() {
        return current != null;
      }

      public Object next() {

        // Returns null past the end instead of throwing NoSuchElementException.
        if( current == null )
          return null;

        // After remove() previous is null, so previous_previous keeps the removed element's
        // predecessor, which is now the predecessor of the next element returned.
        if( previous != null )
          previous_previous = previous;

        previous = current;
        current = current.get_next_element_in_linked_list();

        return previous;

      }

      public void remove() {

        if( previous == null )
          return; // remove only works after the first call to next

        if( previous.get_next_element_in_linked_list() != null &&
            previous_previous != null )
          previous_previous.set_next_element_in_linked_list(
              previous.get_next_element_in_linked_list() );

        else if( previous.get_next_element_in_linked_list() != null &&
                 previous_previous == null )
          _head = previous.get_next_element_in_linked_list();

        else if( previous.get_next_element_in_linked_list() == null &&
                 previous_previous != null )
          previous_previous.set_next_element_in_linked_list( null );

        else // both previous.get_next_element_in_linked_list() and
             // previous_previous are null, ie there's only one remaining
             // on the linked list

          _head = null;

        // Clearing the link lets the removed element be added to a list again without dragging its
        // old successors along.
        previous.set_next_element_in_linked_list( null ); // disconnect
        previous = null; // so repeated calls to remove don't screw us up

      }

    };

  }

}
