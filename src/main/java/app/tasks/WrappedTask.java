/*
 * Adapts a plain Runnable to BaseTask; runTask simply runs it.
 */
package app.tasks;

public final class WrappedTask extends BaseTask {
  public final Runnable task;

  public WrappedTask(Runnable task) {
    this.task = task;
  }

  @Override
  public final void runTask() {
    task.run();
  }
}
