package app.platform;

import io.ktor.http.g_2;
import io.ktor.http.i_2;
import io.ktor.http.o_2;

public abstract class OutgoingContent {
   public abstract Long getContentLength();

   /**
    * Defaults to no content type and the shared i_2.c headers, which subclasses may override.
    */
   public g_2 getContentType() {
      return null;
   }

   public o_2 getHeaders() {
      o_2.a.getClass();
      return i_2.c;
   }
}
