/*
 * Forwards values from an upstream source to an emitter and ties the release of a PassRepository
 * to the end of that stream. A shared AtomicBoolean lets whichever of a, onError or cancel runs
 * first release the repository, so release happens at most once. The upstream Disposable is kept
 * in a volatile field so cancel, possibly on another thread, can dispose it.
 */
package app.transfer;

import io.reactivex.ObservableEmitter;

import io.reactivex.Observer;

import io.reactivex.functions.Cancellable;

import io.reactivex.disposables.Disposable;

import pass.PassRepository;

import java.util.concurrent.atomic.AtomicBoolean;

public class CancellableObserver<T> implements Observer<T>,
    Cancellable {

  private final AtomicBoolean cancelled = new AtomicBoolean(false);
  private final ObservableEmitter<T> downstream;
  private final PassRepository resource;
  private volatile Disposable upstream;

  public CancellableObserver(ObservableEmitter<T> downstream, PassRepository resource) {
    this.downstream = downstream;
    this.resource = resource;
    downstream.e(this);
  }

  @Override
  public void a() {
    if (cancelled.compareAndSet(false, true)) {
      resource.release();
    }
    // Forwarded whether or not the flag was already set; only the release is guarded.
    downstream.a();
  }

  @Override
  public void b(Disposable s) {
    upstream = s;
    // If cancel ran before the upstream arrived, it saw a null field and could not dispose it, so
    // it is disposed here.
    if (cancelled.get()) {
      s.dispose();
    }
  }

  @Override
  public void c(T value) {
    downstream.c(value);
  }

  @Override
  public synchronized void cancel() {
    if (cancelled.compareAndSet(false, true)) {
      resource.release();
      Disposable s = upstream;
      if (s != null) {
        s.dispose();
      }
    }
  }

  @Override
  public void onError(Throwable e) {
    if (cancelled.compareAndSet(false, true)) {
      resource.release();
    }
    downstream.d(e);
  }
}
