/*
 * Continuation that stores the resumed result, marks label, and re-enters host.run with itself as
 * the continuation.
 */
package unnamed;

public final class StateMachineContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

  public Object result;
  public int label;
  public OwnerRef owner1;
  public int index;
  public int mark;
  public Object result1;

  public final ContinuationHost host;

  public StateMachineContinuation(final ContinuationHost host, final kotlin.coroutines.Continuation completion) {
    super(completion);

    this.host = host;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // Integer.MIN_VALUE sets only the top bit, leaving the lower bits of label intact.
    this.label |= Integer.MIN_VALUE;

    return this.host.run(null, null, this);
  }
}
