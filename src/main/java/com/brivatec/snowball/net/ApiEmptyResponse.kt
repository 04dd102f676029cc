/*
 * ApiResponse variant produced for null or empty-list data, which IStateObserver routes to
 * onDataEmpty.
 */
package com.brivatec.snowball.net

class ApiEmptyResponse<T> : ApiResponse<T>()
