/*
 * Works out and reports focus state by walking the modifier node tree. notifyFocusListeners climbs
 * from a starting node through its ancestors and gives each FocusStateNode it meets the state
 * returned by findFocusState. findFocusState checks a node and its delegates first, then searches
 * the nodes below it depth-first for the first Active, ActiveParent or Captured state. Both walks
 * select nodes by bit masks built from e0_2.a and unwrap DelegatingNode delegates the same way.
 * dispatchFocusChange passes a node to o() on the object returned by getFocusOwner().
 */
package app.focus

import F0.e0_2
import F0.k_2
import androidx.compose.ui.node.DelegatingNode

object FocusTraversal {
  // Hands this node to the focus owner of its owner.
  fun dispatchFocusChange(node: FocusStateNode) {
    k_2.n(node).getFocusOwner().o(node)
  }

  // Walks up from this focus target and gives every FocusStateNode found on the way its
  // current focus state, stopping at the next focus target above it.
  fun notifyFocusListeners(node: androidx.compose.ui.focus.p_2) {
    // nodeKind at 34 joins the two masks, so the ancestor test matches nodes with either bit; only
    // eventKind nodes are visited for listeners, and any targetKind node other than currentNode
    // ends the walk.
    val eventKind = e0_2.a(4096)
    val targetKind = e0_2.a(1024)
    val currentNode = node.y0()
    val nodeKind = eventKind or targetKind
    if (!node.y0().c2()) {
      throw IllegalStateException("visitAncestors called on an unattached node")
    }

    /* start with the focus modifier */
    var startNode: androidx.compose.ui.Modifier.Node? = node.y0()
    // The outer loop moves up through l0() and restarts startNode at parent.h0().o(); the Z1()
    // walk only runs for a parent whose h0().k().S1() shares a bit with nodeKind.
    var parent = k_2.m(node)
    while (parent != null) {
      if ((parent.h0().k().S1() and nodeKind) != 0) {
        while (startNode != null) {
          if ((startNode.X1() and nodeKind) != 0) {
            // The identity check excludes currentNode, so a walk that starts on a targetKind node
            // does not end on that node.
            if (startNode !== currentNode && (startNode.X1() and targetKind) != 0) {
              // another focus target was reached - stop.
              return
            }
            if ((startNode.X1() and eventKind) != 0) {
              var node2: androidx.compose.ui.Modifier.Node? = startNode
              var markers: androidx.compose.runtime.collection.MutableVector<androidx.compose.ui.Modifier.Node>? = null
              while (node2 != null) {
                if (node2 is FocusStateNode) {
                  // The state is computed anew for each FocusStateNode reached, so two listeners
                  // found in one walk may get different states.
                  node2.onFocusStateEvent(
                    findFocusState(
                      node = node2,
                    ),
                  )
                } else if ((node2.X1() and eventKind) != 0 && node2 is DelegatingNode) {
                  var delegate = node2.w2()
                  var count = 0
                  while (delegate != null) {
                    if ((delegate.X1() and eventKind) != 0) {
                      count++
                      if (count == 1) {
                        node2 = delegate
                      } else {
                        if (markers == null) {
                          markers = androidx.compose.runtime.collection.MutableVector(arrayOfNulls<androidx.compose.ui.Modifier.Node>(16), 0)
                        }
                        if (node2 != null) {
                          markers.c(node2)
                          node2 = null
                        }
                        markers.c(delegate)
                      }
                    }
                    delegate = delegate.T1()
                  }
                  // With exactly one matching delegate, node2 already holds it, so the loop
                  // restarts on it without touching markers.
                  if (count == 1) {
                    continue
                  }
                }
                // When no delegate matched or several were collected, the next node comes from
                // k_2.b(markers); markers is still null if nothing was ever collected.
                node2 = k_2.b(markers)
              }
            }
          }
          startNode = startNode.Z1()
        }
      }
      parent = parent.l0()
      // If the new parent or its h0().o() is null, startNode is null and the inner walk is skipped
      // for that level.
      startNode = parent?.h0()?.o()
    }
  }

  // Returns the first Active, ActiveParent or Captured state found on this node's
  // delegates or below it, else Inactive. Throws if the node is not attached.
  fun findFocusState(
    node: FocusStateNode,
  ): FocusStatus {
    // Only the targetKind bit is used here, so nodes with just the listener bit are ignored in
    // both passes.
    val nodeKind = e0_2.a(1024)
    // Check this node and its delegates first.
    var result: androidx.compose.ui.Modifier.Node? = node.y0()
    var markers: androidx.compose.runtime.collection.MutableVector<androidx.compose.ui.Modifier.Node>? = null
    while (result != null) {
      // An Inactive or other unlisted state does not end the search, so an Active node deeper down
      // can still be returned.
      if (result is androidx.compose.ui.focus.p_2) {
        val state = result.C2()
        when (state) {
          FocusStatusImpl.Active,
          FocusStatusImpl.ActiveParent,
          FocusStatusImpl.Captured,
          -> return state

          else -> { /* do nothing */ }
        }
      } else if ((result.X1() and nodeKind) != 0 && result is DelegatingNode) {
        var child = result.w2()
        var count = 0
        while (child != null) {
          if ((child.X1() and nodeKind) != 0) {
            count++
            if (count == 1) {
              result = child
            } else {
              if (markers == null) {
                markers = androidx.compose.runtime.collection.MutableVector(arrayOfNulls<androidx.compose.ui.Modifier.Node>(16), 0)
              }
              if (result != null) {
                markers.c(result)
                result = null
              }
              markers.c(child)
            }
          }
          child = child.T1()
        }
        if (count == 1) {
          continue
        }
      }
      result = k_2.b(markers)
    }

    // Then search the children of this node.
    val target = node.y0()
    // The c2() check runs only after the first pass, so a state found on the node or its delegates
    // is returned even when c2() is false.
    if (!target.c2()) {
      throw IllegalStateException("visitChildren called on an unattached node")
    }
    // A MutableVector over a 16-slot null array with size 0, so it starts empty.
    val stack = androidx.compose.runtime.collection.MutableVector(arrayOfNulls<androidx.compose.ui.Modifier.Node>(16), 0)
    val firstChild = target.T1()
    if (firstChild == null) {
      k_2.a(stack, target)
    } else {
      stack.c(firstChild)
    }
    /* traverse children in a DFS */
    while (stack.t()) {
      val top = stack.z(stack.q() - 1)

      // An entry whose S1() has no nodeKind bit is not scanned; k_2.a(stack, top) is called for it
      // and the next entry is taken.
      if ((top.S1() and nodeKind) == 0) {
        k_2.a(stack, top)
        continue
      }
      var node1: androidx.compose.ui.Modifier.Node? = top
      // The T1() chain from top is scanned until the first node whose X1() matches; the break at
      // 209 ends the scan after that node and its delegates, whether or not a state was returned.
      while (node1 != null) {
        if ((node1.X1() and nodeKind) != 0) {
          var node2: androidx.compose.ui.Modifier.Node? = node1
          var childMarkers: androidx.compose.runtime.collection.MutableVector<androidx.compose.ui.Modifier.Node>? = null
          // get a single node for the given [nodeKind].
          while (node2 != null) {
            if (node2 is androidx.compose.ui.focus.p_2) {
              val state = node2.C2()
              when (state) {
                FocusStatusImpl.Active,
                FocusStatusImpl.ActiveParent,
                FocusStatusImpl.Captured,
                -> return state

                else -> { /* do nothing */ }
              }
            } else if ((node2.X1() and nodeKind) != 0 && node2 is DelegatingNode) {
              var child = node2.w2()
              var count = 0
              while (child != null) {
                if ((child.X1() and nodeKind) != 0) {
                  count++
                  if (count == 1) {
                    node2 = child
                  } else {
                    if (childMarkers == null) {
                      childMarkers = androidx.compose.runtime.collection.MutableVector(arrayOfNulls<androidx.compose.ui.Modifier.Node>(16), 0)
                    }
                    if (node2 != null) {
                      childMarkers.c(node2)
                      node2 = null
                    }
                    childMarkers.c(child)
                  }
                }
                child = child.T1()
              }
              if (count == 1) {
                continue
              }
            }
            node2 = k_2.b(childMarkers)
          }
          break
        }
        node1 = node1.T1()
      }
    }
    // Reached only when neither pass found Active, ActiveParent or Captured.
    return FocusStatusImpl.Inactive
  }
}
