package app.xpath.filter;

/**
 * A location step; its results go to the context's collector.
 */
public abstract class Step
{
  public abstract void evaluate (StepContext context);

  public abstract boolean isMultiValued ();
}
