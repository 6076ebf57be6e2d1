/* Stand-in for Google UMP's FormError (not served): only passed to listeners, never created here. */
package com.google.android.ump;

public class FormError {
}
