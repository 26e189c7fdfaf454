/*
 * Predicate that scans the current element's direct children along the firstChild/nextSibling
 * chain and pushes TRUE onto the context's sink at the first text child whose text equals
 * attributeName, or FALSE when none does. A current value that is not an element raises
 * XPathException.
 */
package app.xpath.filter;

import com.hp.hpl.sparta.xpath.XPathException;

import app.xpath.ElementNode;
import app.xpath.Node;
import app.xpath.TextNode;
import app.xpath.XPathContext;

public class AttributeEquals extends AttributeTest
{
  public AttributeEquals (String attributeName)
  {
    super (attributeName);
  }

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
          TextNode text = (TextNode) child;
          if (text.text ().equals (attributeName))
          {
            xPathContext.sink.add (XPathContext.TRUE);
            // Returning here keeps the result to one value per evaluation; without it FALSE would
            // be added as well.
            return;
          }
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
    return describe ("=");
  }
}
