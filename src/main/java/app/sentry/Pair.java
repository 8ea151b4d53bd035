package app.sentry;

import org.jetbrains.annotations.ApiStatus;

@ApiStatus.Internal
public final class Pair<A, B> {

  // never meant to be instantiated: the constructor always throws
  public Pair() {
    // throw null raises a NullPointerException.
    throw null;
  }
}
