package com.quabedor.myphone.model;

/**
 * An error case handed to the exception manager.
 */
public class ErrorCaseInfo {
}
