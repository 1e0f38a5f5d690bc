/*
 * Stand-in for Firebase instance id (not the real SDK): a type only, held by c.b.d.u.z.
 */
package com.google.firebase.iid;

public class FirebaseInstanceId {
}
