// Stand-in for React Native's release levels (React Native is not served here).
package J5

enum class d_2 { STABLE }
