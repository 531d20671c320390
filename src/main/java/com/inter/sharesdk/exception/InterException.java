/*
 * Checked exception that can carry an integer status code beside the usual message and cause. The
 * code starts at -1, and each constructor without a status argument leaves it there, so callers
 * should read -1 as no code given. setStatusCode can change the code after construction.
 */
package com.inter.sharesdk.exception;

public class InterException extends Exception {

	/**
	 * @Fields status code when this exception is thrown, or -1 if the
	 *         information is unavailable.
	 */
	private int statusCode = -1;

    public InterException() {
        super();
    }

    public InterException(int statusCode) {
        super();
        this.statusCode = statusCode;
    }

    public InterException(Exception ex) {
        super(ex);
    }

    public InterException(String msg) {
        super(msg);
    }
    
    public InterException(String msg, int statusCode){
    	super(msg);
    	this.statusCode = statusCode;
    }

    public InterException(String msg, Exception cause) {
        super(msg, cause);
    }

    public InterException(String msg, Exception cause, int statusCode) {
        super(msg, cause);
        this.statusCode = statusCode;
    }

    /**
     * An argument typed as Exception picks the Exception overload above instead, and both pass
     * message and cause to the superclass the same way.
     */
    public InterException(String msg, Throwable cause) {
        super(msg, cause);
    }

    public InterException(Throwable cause) {
        super(cause);
    }

    public int getStatusCode() {
        return statusCode;
    }
    
    public void setStatusCode(int statusCode){
    	this.statusCode = statusCode;
    }
}
