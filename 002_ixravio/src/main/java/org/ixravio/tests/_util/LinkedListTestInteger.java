/*
 * An int holder that can be chained as a LinkedListElement for list tests; its link to the next
 * element starts null until it is set.
 */
package org.ixravio.tests._util;

import org.ixravio.util.LinkedListElement;

class LinkedListTestInteger implements LinkedListElement
{

	LinkedListElement _next_element_in_linked_list;
	final int _value;

	public LinkedListTestInteger( final int value )
	{
		_value = value;
	}

	/**
	 * {@inheritDoc}
	 */
	public LinkedListElement get_next_element_in_linked_list()
	{
		return _next_element_in_linked_list;
	}

	/**
	 * {@inheritDoc}
	 */
	public void set_next_element_in_linked_list( final LinkedListElement element )
	{
		_next_element_in_linked_list = element;
	}

        public int intValue() { return _value; }

   }
