package app.xpath.filter;

import app.xpath.XPathContext;

/**
 * Return true predicate.
 */
public class TruePredicate extends Predicate
{
  public static final TruePredicate INSTANCE = new TruePredicate ();

  @Override
  public void evaluate (Context context)
  {
    XPathContext _context = (XPathContext) context;
    // Add true predicate to list of results.
    _context.sink.add (XPathContext.TRUE);
  }

  @Override
  public String toString ()
  {
    // An empty description, so this predicate adds nothing to a printed path.
    return ("");
  }
}
