/*
 * Empty abstract base type; it declares no fields or methods.
 */
package com.app.kanale24;

abstract class BaseItem
{

}
