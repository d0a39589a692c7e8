package app.transfer;

import io.reactivex.ObservableEmitter;

import io.reactivex.Observer;

import io.reactivex.functions.Cancellable;

import io.reactivex.disposables.Disposable;

import pass.PassRepository;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Passes values on to downstream and releases the PassRepository on completion or error.
 */
public class CancellableObserver<T> implements Observer<T>,
    Cancellable {

  private final AtomicBoolean cancelled = new AtomicBoolean(false);
  private final ObservableEmitter<T> downstream;
  private final PassRepository resource;

  public CancellableObserver(ObservableEmitter<T> downstream, PassRepository resource) {
    this.downstream = downstream;
    this.resource = resource;
    // Registers with downstream in the constructor, before any value can arrive.
    downstream.e(this);
  }

  @Override
  public void a() {
    // The resource is released before downstream hears of completion, and also before it hears of
    // an error.
    resource.release();
    downstream.a();
  }

  @Override
  public void b(Disposable s) {
  }

  @Override
  public void c(T value) {
    downstream.c(value);
  }

  @Override
  public synchronized void cancel() {
    cancelled.set(true);
  }

  @Override
  public void onError(Throwable e) {
    resource.release();
    downstream.d(e);
  }
}
