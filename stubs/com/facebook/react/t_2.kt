// Stand-in for React Native's application that has a host (React Native is not served here).
package com.facebook.react

interface t_2 {
  fun b(): w_2
}
