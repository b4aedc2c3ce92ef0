/*
 * Declares an empty class with no members.
 */
package com.fentevex.app.adapter;

public class CartListAdapter {}
