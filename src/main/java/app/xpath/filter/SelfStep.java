/*
 * Step for "." that replaces the collector's contents with the context node alone, passed to add
 * with 1; as a single-valued step, isMultiValued is false.
 */
package app.xpath.filter;

import app.xpath.XPathContext;

/**
 * Evaluate "current element" (".").
 */
public class SelfStep extends Step
{
  public static final SelfStep INSTANCE = new SelfStep ();

  @Override
  public void evaluate (StepContext context)
  {
    XPathContext _context = (XPathContext) context;
    // Clearing first drops results left by an earlier step.
    _context.collector.clear ();
    // the context node is the single result
    _context.collector.add (_context.contextNode, 1);
  }

  @Override
  public boolean isMultiValued ()
  {
    return false;
  }

  @Override
  public String toString ()
  {
    return ".";
  }
}
