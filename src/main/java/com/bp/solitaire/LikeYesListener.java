/*
 * Handles the positive button of the rating dialog. It dismisses the dialog and builds an in-app
 * review manager, then asks for review info. If that request succeeds, it launches the review flow
 * on the activity. Without a Play Store connection, the request becomes an already failed task,
 * and that failure is dropped silently like any other failed request.
 */
package com.bp.solitaire;

import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import com.google.android.gms.common.api.Status;
import com.google.android.play.core.review.ReviewException;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.c_2;
import com.google.android.play.core.review.f_2;

import j3.g1_2;

import java.util.HashMap;
import java.util.Locale;

import q6.g;
import q6.h_2;
import q6.o_2;

import r6.j_2;

class LikeYesListener implements DialogInterface.OnClickListener {
   final GameActivity gameActivity;

   public LikeYesListener(GameActivity activity) {
      this.gameActivity = activity;
   }

   /**
    * Completion listener for the launched review flow, and its result is not acted on.
    */
   static void ignoreResult(g task) {
   }

   @Override
   public void onClick(DialogInterface dialog, int i) {
      dialog.dismiss();
      Context context = this.gameActivity;
      Context applicationContext = context.getApplicationContext();
      // The application context is preferred, and the activity itself is used only when
      // getApplicationContext returns null.
      if (applicationContext != null) {
         context = applicationContext;
      }

      f_2 reviewService = new f_2(context);
      c_2 reviewManager = new c_2(reviewService);
      f_2 service = reviewManager.a_3;
      Object[] logArgs = new Object[]{service.b};
      g1_2 logger = f_2.c;
      logger.d("requestInAppReview (%s)", logArgs);
      j_2 connection = service.a;
      o_2 reviewTask;
      // With no connection there is nothing to post the request to, so a task already failed with
      // a ReviewException of code -1 is made instead.
      if (connection == null) {
         Object[] errorArgs = new Object[0];
         if (Log.isLoggable("PlayCore", 6)) {
            Log.e("PlayCore", g1_2.f(logger.t, "Play Store app is either not installed or not the official version", errorArgs));
         }

         Locale locale = Locale.getDefault();
         Integer errorCode = -1;
         HashMap errorNames = s6.a_2.a;
         Integer errorKey = -1;
         // The error name is appended only when the error map holds key -1. Otherwise the text
         // after the colon is empty.
         String message = String.format(locale, "Review Error(%d): %s", errorCode, errorNames.containsKey(errorKey) ? (String)errorNames.get(errorKey) + " (https://developer.android.com/reference/com/google/android/play/core/review/model/ReviewErrorCode.html#" + (String)s6.a_2.b.get(errorKey) + ")" : "");
         Status status = new Status(-1, message, null, null);
         reviewTask = a.a_2.g(new ReviewException(status));
      } else {
         h_2 taskSource = new h_2();
         com.google.android.play.core.review.d_2 callback = new com.google.android.play.core.review.d_2(service, taskSource, taskSource);
         r6.g request = new r6.g(connection, taskSource, taskSource, callback);
         // The request runs on the handler from connection.a(), and the caller waits on the task
         // owned by taskSource.
         connection.a().post(request);
         reviewTask = taskSource.a;
      }

      // Only a successful task reaches the review flow, and failures from either branch end here
      // without notice.
      reviewTask.k(task -> {
         if (task.i()) {
            ReviewInfo info = (ReviewInfo)task.g();
            reviewManager.a(this.gameActivity, info).k(LikeYesListener::ignoreResult);
         }
      });
   }
}
