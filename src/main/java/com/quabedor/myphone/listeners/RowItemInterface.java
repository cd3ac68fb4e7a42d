package com.quabedor.myphone.listeners;

/**
 * Marker interface for entities shown as list rows.
 */
public interface RowItemInterface {

}
