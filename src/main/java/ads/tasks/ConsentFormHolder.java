/*
 * Turns cached consent form resources into a form for display. showForm reads formRef; when it is
 * empty it logs an error and stops, otherwise it builds a form through the loader's factory and
 * marks it cached.
 */
package ads.tasks;

import android.util.Log;

import app.ads.FormBuilder;
import app.appset.ServiceTask;

import inject.Loader;

import java.util.concurrent.atomic.AtomicReference;

public final class ConsentFormHolder {
   public final ConsentSettings settings; public final Loader loader;
   public final AtomicReference formRef = new AtomicReference();
   public final AtomicReference pendingForm = new AtomicReference();

   public ConsentFormHolder(Loader loader, ConsentSettings settings) {
      this.loader = loader;
      this.settings = settings;
   }

   public final void showForm() {
      FormResources resources = (FormResources)formRef.get();
      if (resources == null) {
         Log.e("UserMessagingPlatform", "Failed to load and cache a form due to null consent form resources.");
      } else {
         ConsentForm form = (ConsentForm)((FormBuilder)((FormFactory)loader.get()).setResources(resources).build().provider).get();
         form.cached = true;
         // The form reaches ServiceTask code 1 later, through the handler's queue, not within this
         // call.
         UiThread.handler.post(new ServiceTask(this,  1,  form));
      }
   }
}
