// Stand-in for Firebase encoders (not served): the exception an encoder throws for a value it
// cannot encode.
package com.google.firebase.encoders;

public final class EncodingException extends RuntimeException {
}
