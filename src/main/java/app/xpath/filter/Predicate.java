package app.xpath.filter;

import com.hp.hpl.sparta.xpath.XPathException;

/**
 * A test on the current node; its result goes to the context's sink.
 */
public abstract class Predicate
{
  public abstract void evaluate (Context context) throws XPathException;
}
