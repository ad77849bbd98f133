/*
 * Handles the result of a configuration request. On success it gives a DeviceDataCollector the
 * context, the numeric merchant ID, collect mode and an environment-specific collection URL, then
 * queues a CollectionTask on the collector's executor. On failure it calls the listener's
 * onFailure, which is the only place the listener is used. If the context is null, no work is
 * queued; instead a CompletionNotifier carrying CONTEXT_NOT_SET is posted to the main looper.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import java.util.Locale;

public final class KaptchaInitCallback implements ResultCallback {
  public final KaptchaInitializer owner;
  
  public final DeviceDataCollector collector;
  
  public final Context context;
  
  public final String merchantId;
  
  public final String sessionId;
  
  public final DataCollectionListener callback;
  
  public KaptchaInitCallback(KaptchaInitializer owner, DeviceDataCollector collector, Context context, String merchantId, String sessionId, DataCollectionListener listener) {
    this.owner = owner;
    this.collector = collector;
    this.context = context;
    this.merchantId = merchantId;
    this.sessionId = sessionId;
    this.callback = listener;
  }
  
  @Override
  public final void onResponse(@Nullable CardDetailsResult configuration, @Nullable Exception error) {
    // A null configuration always goes to onFailure, whatever the error is; the error argument is
    // never read.
    if (configuration != null) {
      collector.context = this.context;
      // Integer.parseInt throws NumberFormatException for a non-numeric or out-of-range ID;
      // "12345" becomes 12345.
      int parsedMerchantId = Integer.parseInt(this.merchantId);
      Locale locale = Locale.US;
      String.format(locale, "Setting Merchant ID to %d.", Integer.valueOf(parsedMerchantId));
      collector.merchantId = parsedMerchantId;
      collector.mode = DeviceDataCollector.Mode.COLLECT;
      // 2 selects the production endpoint, 1 the test endpoint
      int environment;
      // The match ignores case, so "Production" also gives 2; any other value, including null,
      // gives 1.
      if ("production".equalsIgnoreCase(configuration.environment)) {
        environment = 2;
      } else {
        environment = 1;
      }
      if (environment == 1) {
        String.format("Setting Collection URL to %s.", "https://tst.kaptcha.com/m.html");
        collector.collectionUrl = "https://tst.kaptcha.com/m.html";
        collector.environment = environment;
      } else if (environment == 2) {
        String.format("Setting Collection URL to %s.", "https://ssl.kaptcha.com/m.html");
        collector.collectionUrl = "https://ssl.kaptcha.com/m.html";
        collector.environment = environment;
      } else if (environment == 999999) {
        String.format("Setting Collection URL to %s.", "https://mqa.kaptcha.com/m.html");
        collector.collectionUrl = "https://mqa.kaptcha.com/m.html";
        collector.environment = environment;
      } else {
        collector.environment = 0;
        collector.collectionUrl = null;
      }
      // The anonymous callback adds no behavior of its own, so completion is not reported back to
      // the listener from here.
      DeviceDataCollector.CompletionCallback completionCallback = new DeviceDataCollector.CompletionCallback() {};
      // collector.context was just copied from this.context, so this branch is taken when the
      // callback was built with a null Context.
      if (collector.context == null) {
        new Handler(Looper.getMainLooper()).post(new CompletionNotifier(completionCallback, DeviceDataCollector.ErrorCode.CONTEXT_NOT_SET, collector, Boolean.FALSE, null, sessionId));
      } else {
        String.format(locale, "(%s) Adding to queue", sessionId);
        collector.executor.execute(new CollectionTask(collector, sessionId, completionCallback));
      }
      return;
    } 
    this.callback.onFailure();
  }
}
