/*
 * Base for callbacks that receive a single permission name through a protected call.
 */
package com.dalravia.liabary.permissons;

public abstract class Func3{

    protected abstract void call(String permission);
}
