/*
 * Base for callbacks that run an argument-free action through a protected call.
 */
package com.dalravia.liabary.permissons;

public abstract class Func{
    protected abstract void call();
}
