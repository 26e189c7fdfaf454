package app.xpath;

import com.hp.hpl.sparta.xpath.XPath;

import java.util.Vector;

import app.xpath.filter.Context;
import app.xpath.filter.StepContext;

/**
 * State of one evaluation: the node a predicate tests and where its result goes, the context node
 * and nodes of a step and where its results go.
 */
public class XPathContext implements Context, StepContext
{
  public static final Boolean TRUE = Boolean.TRUE;
  public static final Boolean FALSE = Boolean.FALSE;

  public final XPath xpath;
  public Object current;
  public final Vector sink = new Vector ();
  public Object contextNode;
  public final Vector nodes = new Vector ();
  public final NodeCollector collector = new NodeCollector ();

  public XPathContext (XPath xpath)
  {
    this.xpath = xpath;
  }
}
