// Stand-in for React Native's map handed to JavaScript (React Native is not served here).
package com.facebook.react.bridge

interface WritableMap
