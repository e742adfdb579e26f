/*
 * Base for callbacks that receive a request code, permission names and their grant results.
 */
package com.dalravia.liabary.permissons;

public abstract class Func2  {
  protected abstract void call( int requestCode, String[] permissions, int[] grantResults);
}
