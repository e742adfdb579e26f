// Stand-in bean for an available app update; the update-service stand-in never offers one.
package com.pgyersdk.javabean;

public class AppBean {
}
