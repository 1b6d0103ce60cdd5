/*
 * Collects unrelated Android and Compose support code. Static helpers delete text around the
 * cursor by chars or code points, but only when c0_2 spans lie in that range. Others pack four
 * size bounds into one long, read View members and a system property by reflection, hook an
 * activity into lifecycle reporting, and save or load a browser-switch request in shared
 * preferences. Reflection lookups run once and are cached in static fields of h2_2 and
 * AndroidComposeView, which later calls reuse. The save and load helpers are tied together by one
 * preferences file and one key. Instances implement many callback, font, text and layout
 * interfaces, and most of their methods return a constant, return their argument or do nothing.
 */
package app.platform;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.KeyListener;
import android.text.method.TransformationMethod;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.view.menu.b0_2;
import androidx.appcompat.widget.t4_2;
import androidx.compose.animation.core.g1_2;
import androidx.compose.foundation.gestures.z_2;
import androidx.compose.ui.layout.y0_2;
import androidx.compose.ui.layout.z0_2;
import androidx.compose.ui.modifier.i_2;
import androidx.compose.ui.platform.AndroidComposeView;
import androidx.compose.ui.platform.h2_2;
import androidx.compose.ui.text.font.g_2;
import androidx.compose.ui.text.font.n_2;
import androidx.compose.ui.text.input.o0;
import androidx.compose.ui.text.input.p_2;
import androidx.compose.ui.text.input.q_2;
import androidx.emoji2.text.c0_2;
import androidx.emoji2.text.l_2;
import androidx.lifecycle.Lifecycle$Event;
import androidx.lifecycle.n0_2;
import androidx.lifecycle.o_2;
import androidx.lifecycle.v_2;
import androidx.lifecycle.x_2;

import textutil.DirectionAlgorithm;
import textutil.DirectionHeuristics;

import com.google.android.gms.tasks.OnFailureListener;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;

import kotlin.coroutines.h_2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instance methods read no instance state, so each shared instance below answers every call the
 * same way.
 */
public class ComposeHelpers implements b0_2, z_2, androidx.compose.foundation.pager.d_2, h_2, z0_2, androidx.compose.ui.modifier.h_2, n_2, androidx.compose.ui.text.font.c_2, q_2, o0, OnFailureListener, components.InstanceFactory, DirectionAlgorithm {
   public static ComposeHelpers sharedInstance;
   public static final ComposeHelpers emptyComposer = new ComposeHelpers(0);
   public static final ComposeHelpers noopListener = new ComposeHelpers(1);
   public static final ComposeHelpers nullTransform = new ComposeHelpers(2);
   public static final ComposeHelpers identityFilter = new ComposeHelpers(3);
   public static final androidx.compose.ui.f_2 topStart;
   public static final androidx.compose.ui.f_2 topCenter;
   public static final androidx.compose.ui.f_2 topEnd;
   public static final androidx.compose.ui.f_2 centerStart;
   public static final androidx.compose.ui.f_2 center;
   public static final androidx.compose.ui.f_2 centerEnd;
   public static final androidx.compose.ui.f_2 bottomStart;
   public static final androidx.compose.ui.f_2 bottomCenter;
   public static final androidx.compose.ui.f_2 bottomEnd;
   public static final androidx.compose.ui.e_2 startBias;
   public static final androidx.compose.ui.e_2 centerHorizontalBias;
   public static final androidx.compose.ui.d_2 verticalTopBias;
   public static final androidx.compose.ui.d_2 verticalCenterBias;
   public static final ComposeHelpers noopCallback;
   public static final ComposeHelpers passThroughCallback;
   public static final g1_2 zeroSpacingMode;
   public static final g1_2 fillMode;
   public static final g1_2 wrapMode;
   public static final androidx.compose.ui.layout.h_2 unitWeight;
   public static final g1_2 oneMode;
   public static final ComposeHelpers noopInputHandler;
   public static final ComposeHelpers defaultMenuCallback;
   public static final ComposeHelpers defaultWindowCallback;
   public static final ComposeHelpers defaultLifecycleHandler;
   public static final ComposeHelpers defaultKeyHandler;
   public static final ComposeHelpers defaultTextHandler;
   public static final ComposeHelpers defaultClipboard;
   public static final ComposeHelpers defaultAccessibility;
   public static final ComposeHelpers defaultFontLoader;
   public static final ComposeHelpers defaultHapticFeedback;
   public static final ComposeHelpers defaultSignatureVerifier;
   public static final ComposeHelpers defaultPlatformBridge;

   public ComposeHelpers(int variant) {
   }

   public ComposeHelpers(int variant, int extra) {
      switch (variant) {
         case 1:
            return;
         case 2:
            return;
         case 3:
            return;
         case 4:
            return;
         case 5:
            return;
         case 6:
            return;
         case 7:
            return;
         case 8:
            return;
         case 9:
            return;
         case 10:
            return;
         case 11:
            return;
         case 12:
            return;
         case 13:
            return;
         default:
            return;
      }
   }

   public ComposeHelpers(Context context) {
   }

   /**
    * Deletes text around a plain cursor only when c0_2 spans overlap the requested range, and
    * first grows the range to cover those spans whole. Returns true only in that case. Lengths
    * count code points when inCodePoints is set and chars otherwise; a false result means the text
    * was not touched.
    */
   public static boolean handleDeleteSurroundingText(InputConnection inputConnection, Editable editable, int beforeLength, int afterLength, boolean inCodePoints)
   {
      Object emojiState = l_2.j;
      boolean deleted = false;
      // Null arguments or a negative length make the method return false without any edit.
      if (editable != null && inputConnection != null && beforeLength >= 0 && afterLength >= 0)
      {
        int start = Selection.getSelectionStart(editable);
        int end = Selection.getSelectionEnd(editable);
        boolean hasNoCursor;
        // A missing selection (-1), or a selected range instead of a plain cursor, also yields
        // false.
        if ((start != -1) && (end != -1) && (start == end)) {
          hasNoCursor = false;
        } else {
          hasNoCursor = true;
        }
        if (hasNoCursor) {
          return false;
        }
        int rangeEnd;
        if (inCodePoints)
        {
          // Walk back over the requested number of code points; -1 marks a broken surrogate pair
          int remaining = Math.max(beforeLength, 0);
          int textLength = editable.length();
          findStart:
          {
            // A cursor outside the text makes the range invalid, and the method then returns
            // false.
            if ((start >= 0) && (textLength >= start) && (remaining >= 0))
            {
              invalidStart:
              while (true)
              {
                // Worked case: in "a", a surrogate pair, "b" (chars 0 to 3) with the cursor at 4
                // and beforeLength 2, 'b' counts one and the low surrogate at 2 waits. The high
                // surrogate at 1 completes the pair, so start ends at 1 and the range takes in the
                // whole pair.
                boolean pendingLowSurrogate = false;
                while (true)
                {
                  if (remaining == 0) {
                    break findStart;
                  }
                  start--;
                  // Running out of text is allowed and clamps start to 0, unless a low surrogate
                  // is still waiting for its high half.
                  if (start < 0)
                  {
                    if (pendingLowSurrogate) {
                      break invalidStart;
                    }
                    start = 0;
                    break findStart;
                  }
                  char ch = editable.charAt(start);
                  // A low surrogate must be preceded by a high surrogate; the two count as one
                  // code point.
                  if (pendingLowSurrogate)
                  {
                    if (!Character.isHighSurrogate(ch)) {
                      break invalidStart;
                    }
                    remaining--;
                    break;
                  }
                  if (!Character.isSurrogate(ch))
                  {
                    remaining--;
                    continue;
                  }
                  // A high surrogate met with no low half after it is a broken pair and
                  // invalidates the range.
                  if (Character.isHighSurrogate(ch)) {
                    break invalidStart;
                  }
                  pendingLowSurrogate = true;
                }
              }
            }
            start = -1;
          }

          // Walk forward the same way for the text after the cursor
          int remainingAfter = Math.max(afterLength, 0);
          rangeEnd = editable.length();
          findEnd:
          {
            if ((end >= 0) && (rangeEnd >= end) && (remainingAfter >= 0))
            {
              invalidEnd:
              while (true)
              {
                boolean pendingHighSurrogate = false;
                while (true)
                {
                  // Worked case: with the cursor at 1 in the same text and afterLength 1, the pair
                  // at 1 and 2 is consumed and rangeEnd becomes 3.
                  if (remainingAfter == 0)
                  {
                    rangeEnd = end;
                    break findEnd;
                  }
                  // At the end of the text rangeEnd keeps the full length, so asking for more code
                  // points than remain is allowed unless a high surrogate is still waiting.
                  if (end >= rangeEnd)
                  {
                    if (pendingHighSurrogate) {
                      break invalidEnd;
                    }
                    break findEnd;
                  }
                  char ch = editable.charAt(end);
                  if (pendingHighSurrogate)
                  {
                    if (!Character.isLowSurrogate(ch)) {
                      break invalidEnd;
                    }
                    remainingAfter--;
                    end++;
                    break;
                  }
                  if (!Character.isSurrogate(ch))
                  {
                    remainingAfter--;
                    end++;
                    continue;
                  }
                  // A low surrogate met first has lost its high half and makes the range invalid.
                  if (Character.isLowSurrogate(ch)) {
                    break invalidEnd;
                  }
                  // The high surrogate is passed first and only counts once its low half has been
                  // checked.
                  end++;
                  pendingHighSurrogate = true;
                }
              }
            }
            rangeEnd = -1;
          }
          // An invalid side stops the method before any span lookup, so a broken pair never leads
          // to a partial deletion.
          if ((start == -1) || (rangeEnd == -1)) {
            return false;
          }
        }
        else
        {
          // Char counts are clamped to the text: cursor 5, beforeLength 2 and afterLength 10 in 8
          // chars give the range 3 to 8.
          start = Math.max(start - beforeLength, 0);
          rangeEnd = Math.min(end + afterLength, editable.length());
        }
        // With no overlapping c0_2 span nothing is deleted, even when the range is valid.
        c0_2[] spans = editable.getSpans(start, rangeEnd, c0_2.class);
        if ((spans != null) && (spans.length > 0))
        {
          for (c0_2 span : spans)
          {
            int spanStart = editable.getSpanStart(span);
            int spanEnd = editable.getSpanEnd(span);
            // Each overlapping span widens the range to its own bounds, so a span reaching past
            // the range goes whole; range 3 to 8 with a span at 1 to 4 becomes 1 to 8.
            start = Math.min(spanStart, start);
            rangeEnd = Math.max(spanEnd, rangeEnd);
          }
          int deleteStart = Math.max(start, 0);
          int deleteEnd = Math.min(rangeEnd, editable.length());
          // The batch edit makes the connection group the delete as one change.
          inputConnection.beginBatchEdit();
          editable.delete(deleteStart, deleteEnd);
          inputConnection.endBatchEdit();
          deleted = true;
        }
      }
      return deleted;
   }

   /**
    * Serialises the request to JSON and stores it under one key, replacing any request saved
    * earlier; loadBrowserSwitchRequest reads the same file and key.
    */
   public static void saveBrowserSwitchRequest(browserswitch.BrowserSwitchRequest request, Context context)
   {
      try
      {
        String json = request.toJson();
        // The application context makes every caller reach the same preferences file; mode 0 keeps
        // it private to the app.
        SharedPreferences preferences = context.getApplicationContext().getSharedPreferences("com.braintreepayament.browserswitch.persistentstore", 0);
        // apply updates the in-memory preferences at once and writes to disk in the background.
        preferences.edit().putString("browserSwitch.request", json).apply();
        return;
      }
      catch (JSONException e)
      {
        e.getMessage();
        Arrays.toString(e.getStackTrace());
      }
   }

   /**
    * Rebuilds the request saved by saveBrowserSwitchRequest; returns null when nothing is stored
    * or the stored JSON can't be read.
    */
   public static browserswitch.BrowserSwitchRequest loadBrowserSwitchRequest(Context context)
   {
      SharedPreferences preferences = context.getApplicationContext().getSharedPreferences("com.braintreepayament.browserswitch.persistentstore", 0);
      browserswitch.BrowserSwitchRequest request = null;
      String json = preferences.getString("browserSwitch.request", null);
      if (json != null)
      {
        try
        {
          JSONObject object = new JSONObject(json);
          // requestCode, url and state are required: a missing one throws JSONException and the
          // method returns null.
          int requestCode = object.getInt("requestCode");
          String url = object.getString("url");
          String state = object.getString("state");
          // metadata is optional and is null when absent or not a JSON object.
          JSONObject metadata = object.optJSONObject("metadata");
          request = new browserswitch.BrowserSwitchRequest(requestCode, Uri.parse(url), state, metadata);
        }
        catch (JSONException e)
        {
          e.getMessage();
          Arrays.toString(e.getStackTrace());
        }
      }
      return request;
   }

   /**
    * Makes the view rebuild its display list by setting its mRecreateDisplayList field and then
    * invoking its updateDisplayListIfDirty method through reflection. The lookup runs on the first
    * call only. Any failure there or later is caught and marked by setting h2_2.A.
    */
   public static void updateDisplayList(View view)
   {
        intrinsics.Preconditions2.checkNotNullParameter(view, "view");
        try
        {
            if (!h2_2.y)
            {
                // The flag is set before the lookup, so a lookup that throws is never tried again.
                h2_2.y = true;

                if (Build.VERSION.SDK_INT >= 28)
                {
                    // Looks the hidden members up through Class's own reflection methods
                    Class classClass = Class.class;
                    Object viewClass = View.class;
                    h2_2.w = (Method)Class.class
                            .getDeclaredMethod("getDeclaredMethod", new Class[] { String.class, new Class[0].getClass() })
                            .invoke(viewClass, new Object[] { "updateDisplayListIfDirty", new Class[0] });

                    h2_2.x = (Field)classClass.getDeclaredMethod("getDeclaredField", new Class[] { String.class }).invoke(viewClass, new Object[] { "mRecreateDisplayList" });
                }
                else
                {
                    h2_2.w = View.class.getDeclaredMethod("updateDisplayListIfDirty");
                    h2_2.x = View.class.getDeclaredField("mRecreateDisplayList");
                }

                AccessibleObject updateMethod = h2_2.w;
                if (updateMethod != null) {
                    // The members are made accessible once here and reused on every later call.
                    updateMethod.setAccessible(true);
                }
                AccessibleObject recreateField = h2_2.x;
                if (recreateField != null) {
                    recreateField.setAccessible(true);
                }
            }
            Field recreateField = h2_2.x;
            if (recreateField != null) {
                // The field is set to true before the method runs, so that call finds the view
                // marked for recreation.
                recreateField.setBoolean(view, true);
            }
            Method updateMethod = h2_2.w;
            if (updateMethod != null) {
                updateMethod.invoke(view, new Object[0]);
            }
        }
        catch (Throwable throwable)
        {
            // Every Throwable lands here, including errors raised inside the invoked method.
            h2_2.A = true;
        }
   }

   /**
    * Passes the event to the activity's lifecycle by calling f on it, but only when the activity
    * is a v_2 whose getLifecycle returns an x_2; any other activity is left alone.
    */
   public static void dispatchLifecycleEvent(Activity activity, Lifecycle$Event event)
   {
        intrinsics.Preconditions2.checkNotNullParameter(activity, "activity");
        intrinsics.Preconditions2.checkNotNullParameter(event, "event");
        if ((activity instanceof v_2))
        {
            o_2 lifecycle = ((v_2)activity).getLifecycle();
            if ((lifecycle instanceof x_2)) {
                ((x_2)lifecycle).f(event);
            }
        }
   }

   // Number of bits a packed constraints value uses to store the given size
   public static int bitsForSize(int size)
   {
      // Limits are exclusive: 8190 needs 13 bits and 8191 needs 15, while 262143 or more can't be
      // packed and throws.
      if (size < 8191) {
        return 13;
      }
      if (size < 32767) {
        return 15;
      }
      if (size < 65535) {
        return 16;
      }
      if (size < 262143) {
        return 18;
      }
        throw new IllegalArgumentException(android.support.v4.media.b_2.h("Can't represent a size of ", size, " in Constraints"));
   }

   /**
    * Packs min and max width and height into one long. Integer.MAX_VALUE as a maximum means
    * unbounded and is stored as 0, while a bounded maximum is stored as its value plus one.
    * bitsForSize picks each side's bit width, and a two-bit class in the lowest bits records the
    * width's share.
    */
   public static long createConstraints(int minWidth, int maxWidth, int minHeight, int maxHeight)
   {
      int heightForBits;
      // An unbounded maximum sizes the field by the minimum instead.
      if (maxHeight == Integer.MAX_VALUE) {
        heightForBits = minHeight;
      } else {
        heightForBits = maxHeight;
      }
      int heightBits = bitsForSize(heightForBits);
      int widthForBits;
      if (maxWidth == Integer.MAX_VALUE) {
        widthForBits = minWidth;
      } else {
        widthForBits = maxWidth;
      }
      int widthBits = bitsForSize(widthForBits);
      // Both sides share 31 bits: maxWidth 100000 (18 bits) with maxHeight 20000 (15 bits) needs
      // 33 bits and throws.
      if (heightBits + widthBits > 31) {
        throw new IllegalArgumentException(android.support.v4.media.b_2.j("Can't represent a width of ", widthForBits, " and height of ", heightForBits, " in Constraints"));
      }
      long sizeClass;
      // The class encodes the width's bit count: 16 bits gives 0, 18 gives 1, 15 gives 2 and 13
      // gives 3. bitsForSize returns only those four, so the final throw is not reached.
      if (widthBits != 13)
      {
        if (widthBits != 18)
        {
          if (widthBits != 15)
          {
            if (widthBits != 16) {
              throw new IllegalStateException("Should only have the provided constants.");
            }
            sizeClass = 0L;
          }
          else
          {
            sizeClass = 2L;
          }
        }
        else {
          sizeClass = 1L;
        }
      }
      else
      {
        sizeClass = 3L;
      }
      int maxWidthValue;
      if (maxWidth == Integer.MAX_VALUE) {
        maxWidthValue = 0;
      } else {
        // Adding one keeps 0 free for unbounded; maxWidth 100 is stored as 101.
        maxWidthValue = maxWidth + 1;
      }
      int maxHeightValue;
      if (maxHeight == Integer.MAX_VALUE) {
        maxHeightValue = 0;
      } else {
        maxHeightValue = maxHeight + 1;
      }
      // Where the height fields start depends on the class and is looked up in minHeightOffsets.
      int minHeightOffset = constraints.ConstraintsTables.minHeightOffsets[((int)sizeClass)];
      // Bits 0 and 1 hold the class, minWidth starts at bit 2 and maxWidth plus one at bit 33.
      // minHeight starts at the looked-up offset, with maxHeight plus one 31 bits above it. For
      // fixedConstraints(100, 200) both sides need 13 bits, the class is 3 and the stored maxima
      // are 101 and 201.
      return (long)maxWidthValue << 33 | (sizeClass | (long)minWidth << 2) | (long)minHeight << minHeightOffset | (long)maxHeightValue << minHeightOffset + 31;
   }

   /**
    * Builds constraints whose minimum and maximum are equal on each axis; negative sizes throw
    * before any packing.
    */
   public static long fixedConstraints(int width, int height)
   {
      if (width < 0 || height < 0)
      {
        String message = android.support.v4.media.b_2.j("width(", width, ") and height(", height, ") must be >= 0");
        throw new IllegalArgumentException(message.toString());
      }
      return createConstraints(width, width, height, height);
   }

   /**
    * True for the seven Character punctuation categories: connector, dash, start, end, initial
    * quote, final quote and other punctuation.
    */
   public static boolean isPunctuation(int codePoint)
   {
      int type = Character.getType(codePoint);
      boolean punctuation;
      if ((type != 23) && (type != 20) && (type != 22) && (type != 30) && (type != 29) && (type != 24)) {
        punctuation = type == 21;
      } else {
        punctuation = true;
      }
      return punctuation;
   }

   /**
    * Hooks an activity into lifecycle reporting. On API 29 and above it registers an n0_2
    * lifecycle callback, and on every level it adds one androidx.lifecycle.o0 fragment under a
    * fixed tag.
    */
   public static void injectReportFragment(Activity activity)
   {
        intrinsics.Preconditions2.checkNotNullParameter(activity, "activity");
        if (Build.VERSION.SDK_INT >= 29) {
            n0_2.Companion.getClass();
            activity.registerActivityLifecycleCallbacks(new n0_2());
        }
        FragmentManager fragmentManager = activity.getFragmentManager();
        // The tag lookup keeps repeated calls from adding a second fragment.
        if (fragmentManager.findFragmentByTag("androidx.lifecycle.LifecycleDispatcher.report_fragment_tag") == null)
        {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(new androidx.lifecycle.o0(), "androidx.lifecycle.LifecycleDispatcher.report_fragment_tag");
            fragmentTransaction.commit();
            // Pending transactions run now, so the fragment is attached before the method returns.
            fragmentManager.executePendingTransactions();
        }
   }

   /**
    * Returns the unsigned area of the triangle whose corners are the x, y pairs in the first six
    * entries, by the shoelace formula; corners (0, 0), (4, 0) and (0, 3) give 6.
    */
   public static float triangleArea(float[] points)
   {
      float f1 = points[0];
      float f2 = points[1];
      float f3 = points[2];
      float f4 = points[3];
      float f5 = points[4];
      float f6 = points[5];
      float area = (f3 * f6 + (f2 * f5 + f1 * f4) - f4 * f5 - f2 * f3 - f1 * f6) * 0.5F;
      // The sign depends on the order of the corners, so it is dropped to give the same area for
      // either order.
      if (area < 0.0F) {
        area = -area;
      }
      return area;
   }

   /**
    * Reads the debug.layout system property, defaulting to false, through reflection on
    * android.os.SystemProperties. The class and its getBoolean method are cached in
    * AndroidComposeView statics after the first lookup.
    */
   public static final boolean isDebugLayoutEnabled()
   {
      Class systemProperties = AndroidComposeView.n1;
      boolean enabled = false;

      try
      {
          // The lookup runs only while the cached class is null; once set, it is reused.
          if (AndroidComposeView.n1 == null)
          {
              systemProperties = Class.forName("android.os.SystemProperties");
              AndroidComposeView.n1 = systemProperties;
              AndroidComposeView.o1 = systemProperties.getDeclaredMethod("getBoolean", new Class[] { String.class, Boolean.TYPE });
          }
          Object result;
          Method getBoolean = AndroidComposeView.o1;
          if (getBoolean != null) {
            result = getBoolean.invoke(null, new Object[] {"debug.layout", Boolean.valueOf(false)});
          } else {
            result = null;
          }
          // A result that is not a Boolean, or a missing method, counts as false.
          boolean isBoolean = result instanceof Boolean;
          if (!isBoolean) {
            result = null;
          }
          Boolean value = (Boolean)result;
          if (value != null) {
            enabled = value.booleanValue();
          }

        return enabled;
      }
      catch (Exception e)
      {
        // Any exception in the lookup or the call also yields false.
        return enabled;
      }

   }

   /**
    * The view must already be attached through this window manager for its layout params to be
    * updated.
    */
   public static void updatePopupLayout(WindowManager windowManager, View popupView, WindowManager.LayoutParams params)
   {
        intrinsics.Preconditions2.checkNotNullParameter(windowManager, "windowManager");
        intrinsics.Preconditions2.checkNotNullParameter(popupView, "popupView");
        intrinsics.Preconditions2.checkNotNullParameter(params, "params");
        windowManager.updateViewLayout(popupView, params);
   }

   public boolean isSpanBlocked(Spannable spannable)
   {
      return false;
   }

   @Override
   public int b(int offset)
   {
      return offset;
   }

   @Override
   public int i(int offset)
   {
      return offset;
   }

   /**
    * Scans the first count chars and stops at the first with a strong direction. It returns 0 for
    * right-to-left types (1, 2, 16, 17), 1 for left-to-right types (0, 14, 15) and 2 when none is
    * found. count must not exceed text.length(). For "12ab" the digits leave 2 and 'a' gives 1.
    */
   @Override
   public int computeTextDirection(int count, CharSequence text)
   {
      int end = count + 0;
      int state = 2;

      for (int index = 0; (index < end) && (state == 2); index++)
      {
        int directionality = Character.getDirectionality(text.charAt(index));
        textutil.DirectionHeuristic heuristic = DirectionHeuristics.defaultHeuristic;

        if (directionality != 0)
        {
            if ((directionality == 1) || (directionality == 2) || (directionality == 16) || (directionality == 17))
            {
              state = 0;
            }
            else if ((directionality == 14) || (directionality == 15))
            {
              state = 1;
            }
            else
            {
              state = 2;
            }
        }
        else
        {
            state = 1;
        }
      }
      return state;
   }

   @Override
   public boolean c(Object first, Object second)
   {
      return false;
   }

   public void onComposeViewMeasured(View composeView, int width, int height) {
       intrinsics.Preconditions2.checkNotNullParameter(composeView, "composeView");
   }

   @Override
   public Object e(i_2 local) {
       intrinsics.Preconditions2.checkNotNullParameter(local, "<this>");
       return local.a.invoke();
   }

   @Override
   public void a(y0_2 slotIds) {
       intrinsics.Preconditions2.checkNotNullParameter(slotIds, "slotIds");
       slotIds.clear();
   }

   /**
    * Looks up the Context registered in the container and wraps it in a new ContextProvider on
    * each call.
    */
   @Override
   public Object createPlatformProvider(t4_2 container) {
       return new provider.ContextProvider((Context) container.a(Context.class));
   }

   @Override
   public Object h() {
       throw new UnsupportedOperationException("All preloaded fonts are blocking.");
   }

   /**
    * For a g_2 font, loads the typeface with its c method the first time and stores it in g; other
    * font types return null.
    */
   @Override
   public Typeface d(Context context, androidx.compose.ui.text.font.d_2 font) {
       intrinsics.Preconditions2.checkNotNullParameter(context, "context");
       if (font instanceof g_2) {
           g_2 loadedFont = (g_2)font;
           // Loading happens only while f is false and g is null. f is then set whatever the
           // outcome, so a load that returned null is not tried again.
           if (!loadedFont.f && loadedFont.g == null) {
               loadedFont.g = loadedFont.c(context);
           }

           loadedFont.f = true;
           return loadedFont.g;
       }
       return null;

   }

   @Override
   public androidx.compose.ui.text.input.n0_2 j(androidx.compose.ui.text.f_2 text) {
       intrinsics.Preconditions2.checkNotNullParameter(text, "text");
       return new androidx.compose.ui.text.input.n0_2(text, p_2.a);
   }

   @Override
   public void onFailure(Exception exception) {
   }

   public void onReset() {
   }

    @Override
    public boolean m(androidx.appcompat.view.menu.o_2 m) {
        return false;
    }

    @Override
    public void onCloseMenu(androidx.appcompat.view.menu.o_2 m, boolean b) {
    }

    public void setEnabledState(boolean b) {
    }

    public void setHasFocus(boolean b) {
    }

    public void setSingleLine(boolean b) {
    }

    public void setCursorVisible(boolean b) {
    }

    public boolean isSupported() {
        return false;
    }

    public boolean isMatched() {
        return false;
    }

    public InputConnection wrapInputConnection(InputConnection inputConnection, EditorInfo editorInfo) {
        return inputConnection;
    }

    public TransformationMethod wrapTransformation(TransformationMethod transformationMethod) {
        return transformationMethod;
    }

    public KeyListener applyKeyListener(KeyListener keyListener) {
        return keyListener;
    }

    public InputFilter[] applyInputFilters(InputFilter[] inputFilters) {
        return inputFilters;
    }

    public void stopTextInput() {
    }

    /**
     * Reads the signing certificates of the named package. Flag 64 is
     * PackageManager.GET_SIGNATURES, without which signatures is not filled. Throws
     * NameNotFoundException when the package is not installed.
     */
    public Signature[] getAppSignatures(PackageManager packageManager, String s)
            throws PackageManager.NameNotFoundException
    {
        final PackageInfo packageInfo = packageManager.getPackageInfo(s, 64);
        return packageInfo.signatures;
    }

    // region static init
    static {
       // Runs after the four instances built at their declarations. The nine f_2 presets take
       // every pair of -1, 0 and 1, with the second value fixed in each group of three.
       topStart = new androidx.compose.ui.f_2(-1.0F, -1.0F);
       topCenter = new androidx.compose.ui.f_2(0.0F, -1.0F);
       topEnd = new androidx.compose.ui.f_2(1.0F, -1.0F);
       centerStart = new androidx.compose.ui.f_2(-1.0F, 0.0F);
       center = new androidx.compose.ui.f_2(0.0F, 0.0F);
       centerEnd = new androidx.compose.ui.f_2(1.0F, 0.0F);
       bottomStart = new androidx.compose.ui.f_2(-1.0F, 1.0F);
       bottomCenter = new androidx.compose.ui.f_2(0.0F, 1.0F);
       bottomEnd = new androidx.compose.ui.f_2(1.0F, 1.0F);
       startBias = new androidx.compose.ui.e_2(-1.0F);
       centerHorizontalBias = new androidx.compose.ui.e_2(0.0F);
       verticalTopBias = new androidx.compose.ui.d_2(-1.0F);
       verticalCenterBias = new androidx.compose.ui.d_2(0.0F);
       noopCallback = new ComposeHelpers(4);
       passThroughCallback = new ComposeHelpers(5);
       zeroSpacingMode = new g1_2(0);
       fillMode = new g1_2(4);
       wrapMode = new g1_2(5);
       unitWeight = new androidx.compose.ui.layout.h_2(1.0F);
       oneMode = new g1_2(1);
       noopInputHandler = new ComposeHelpers(6);
       defaultMenuCallback = new ComposeHelpers(7);
       defaultWindowCallback = new ComposeHelpers(8);
       defaultLifecycleHandler = new ComposeHelpers(9);
       defaultKeyHandler = new ComposeHelpers(10);
       defaultTextHandler = new ComposeHelpers(11);
       defaultClipboard = new ComposeHelpers(12);
       defaultAccessibility = new ComposeHelpers(13);
       defaultFontLoader = new ComposeHelpers(14);
       defaultHapticFeedback = new ComposeHelpers(15);
       defaultSignatureVerifier = new ComposeHelpers(16);
       defaultPlatformBridge = new ComposeHelpers(17);
   }
   // endregion
}
