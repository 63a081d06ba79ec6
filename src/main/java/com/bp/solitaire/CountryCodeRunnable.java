/*
 * Fetches a JSON reply from a web service and stores its countryCode field in the activity's
 * CountryID; it blocks on network I/O, so it belongs off the main thread. A code that is not two
 * characters long, or any failure along the way, hands control to GetCountryCode.
 */
package com.bp.solitaire;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;

import org.json.JSONObject;

class CountryCodeRunnable implements Runnable {
   final GameActivity gameActivity;

   public CountryCodeRunnable(GameActivity activity) {
      this.gameActivity = activity;
   }

   @Override
   public void run() {
      try {
         String response = "";
         // The address can be overridden through the system property solitaire.country.url.
         URL url = new URL(System.getProperty("solitaire.country.url", "http://ip-api.com/json"));
         String line;
         // Lines are joined without separators, which the JSON parse below accepts. The reader is
         // closed also when the read fails.
         try (BufferedReader reader = new BufferedReader(new InputStreamReader(url.openStream()))) {
            while ((line = reader.readLine()) != null) {
               response = response + line;
            }
         }
         JSONObject json = new JSONObject(response);
         this.gameActivity.CountryID = json.get("countryCode").toString();
         // A wrong-length value stays in CountryID when GetCountryCode is called.
         if (this.gameActivity.CountryID.length() == 2) {
            return;
         }

         this.gameActivity.GetCountryCode();
      } catch (Exception e) {
         this.gameActivity.GetCountryCode();
      }
   }
}
