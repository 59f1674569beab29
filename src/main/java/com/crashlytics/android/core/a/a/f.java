/*
 * Holds an optional name, an int importance and an array of g frames in final fields; the shorter
 * constructor leaves the name null.
 */
package com.crashlytics.android.core.a.a;

public class f {
   public final String a;
   public final g[] c;
   public final int b;

   public f(int importance, g[] frames) {
      this((String)null, importance, frames);
   }

   public f(String name, int importance, g[] frames) {
      this.a = name;
      this.b = importance;
      this.c = frames;
   }
}
