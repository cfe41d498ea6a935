/*
 * Declares an empty generic type with two type parameters and no members.
 */
package com.ixtedor.strataledge.descriptive.controller.model.defaultimpl;

class Pair<A, B>
{
}
