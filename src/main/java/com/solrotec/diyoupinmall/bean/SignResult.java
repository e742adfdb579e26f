/*
 * Carries the errNo and continuous ints; both read 0 until set, so an unset errNo cannot be told
 * from a 0.
 */
package com.solrotec.diyoupinmall.bean;

public class SignResult {
    int errNo;
    int continuous;

    public int getErrNo() {
        return errNo;
    }

    public void setErrNo(int errNo) {
        this.errNo = errNo;
    }

    public int getContinuous() {
        return continuous;
    }

    public void setContinuous(int continuous) {
        this.continuous = continuous;
    }
}
