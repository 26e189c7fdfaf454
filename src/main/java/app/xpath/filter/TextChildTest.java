/*
 * Predicate "[text()]" that pushes TRUE onto the context's sink when the current element has any
 * direct text child and FALSE when it has none. It stops at the first text node on the
 * firstChild/nextSibling chain. A non-element current value raises XPathException with the same
 * message the attribute tests use.
 */
package app.xpath.filter;

import com.hp.hpl.sparta.xpath.XPathException;

import app.xpath.ElementNode;
import app.xpath.Node;
import app.xpath.TextNode;
import app.xpath.XPathContext;

public class TextChildTest extends Predicate
{
  /**
   * The class keeps no state, so one shared instance can be reused.
   */
  public static final TextChildTest INSTANCE = new TextChildTest ();

  @Override
  public void evaluate (Context context)
    throws XPathException
  {
    XPathContext xPathContext = (XPathContext) context;
    Object ob = xPathContext.current;
    if (ob instanceof ElementNode)
    {
      ElementNode node = (ElementNode) ob;
      Node child = node.firstChild;
      while (child != null)
      {
        if (child instanceof TextNode)
        {
          xPathContext.sink.add (XPathContext.TRUE);
          return;
        }
        child = child.nextSibling;
      }
      xPathContext.sink.add (XPathContext.FALSE);
    }
    else
    {
      throw new XPathException (xPathContext.xpath, "Cannot test attribute of document");
    }
  }

  @Override
  public String toString ()
  {
    return "[text()]";
  }
}
