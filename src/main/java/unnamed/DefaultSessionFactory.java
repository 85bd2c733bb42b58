/*
 * Session factory whose create builds a new SessionImpl on each call, from the given image loader,
 * session config, session context and Android context.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

public final class DefaultSessionFactory implements SessionFactoryProvider.SessionFactory {

  @Override
  public @NonNull ImageRequestBuilder create(
      @NonNull ImageLoader imageLoader,
      @NonNull SessionConfig sessionConfig,
      @NonNull SessionContext sessionContext,
      @NonNull Context context) {

    return new SessionImpl(imageLoader, sessionConfig, sessionContext, context);
  }
}
