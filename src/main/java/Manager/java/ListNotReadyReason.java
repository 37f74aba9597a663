/*
 * Declares a class with no fields or methods.
 */
package Manager.java;

public class ListNotReadyReason 
{
}
