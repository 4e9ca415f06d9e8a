/*
 * Captures the generic type of a list of nullable ProductDetailsData for Jackson.
 */
package com.meldatro.apps.multicounter.manager

import com.meldatro.apps.multicounter.data.ProductDetailsData
import com.fasterxml.jackson.core.type.TypeReference

import java.util.ArrayList

internal class InAppItemTypeReference : TypeReference<ArrayList<ProductDetailsData?>?>()
